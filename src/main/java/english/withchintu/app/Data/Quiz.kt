package english.withchintu.app.Data

/** One question of the quiz data; correct_answer is the index of the right answer. */
data class Quiz(
    val question: String = "",
    val answers: List<String> = listOf(),
    val correct_answer: Int = 0
)

/** The root of the quiz data. */
data class QuizWrapper(val questionnaires: List<Quiz>? = null)
