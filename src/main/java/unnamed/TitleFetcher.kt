package unnamed

import org.jsoup.Jsoup

/** Fetches the page at the URL and returns its title; "" on any failure. Blocking. */
fun fetchTitleQuietly(youtubeUrl: String): String =
    try {
        Jsoup.connect(youtubeUrl).get().title()
    } catch (e: Exception) {
        ""
    }
