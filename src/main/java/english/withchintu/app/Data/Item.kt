package english.withchintu.app.Data

/** One chapter of the contents data: its lessons are HTML strings. */
data class Item(
    val image: String = "",
    val chapter_title: String = "",
    val sub_title: String = "",
    val content: List<String> = listOf(),
    val topic_url: String = ""
)

/** The root of the contents data. */
data class ItemsWrapper(val items: List<Item>? = null)
