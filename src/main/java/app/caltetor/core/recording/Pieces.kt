package app.caltetor.core.recording

enum class PieceUnit { TIME, DISTANCE, CALORIES, OPEN }

data class PieceRest(val unit: PieceUnit, val value: Double)

/** One piece of a program recorded on the phone, with the rest after it. */
data class Piece(val unit: PieceUnit, val value: Double, val rest: PieceRest? = null)

data class PieceProgram(val pieces: List<Piece>)

/** Where a recording stands in its [PieceProgram]: [value] counts down when [countsDown]. */
data class PieceClock(
    val index: Int,
    val pieces: Int,
    val rest: Boolean,
    val countsDown: Boolean,
    val unit: PieceUnit,
    val value: Double,
    val done: Boolean,
    val fractionLeft: Double?,
)
