package app.caltetor.athlete.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Colours and text styles of the monitor-like readouts. */
internal object Pm5 {
    val Rule = Color(0xFF5C6670)
    val Dim = Color(0xFF8A949E)
    val Section = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    val Body = TextStyle(fontSize = 15.sp)
}
