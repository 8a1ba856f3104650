package testpackage.ihm

import java.awt.Color
import javax.swing.JLabel

/**
 * A label of the exercise columns; a question's heading carries the client property "tag".
 */
class MyJLabel(text: String, color: Color, heading: Boolean = false) : JLabel(text) {
    init {
        foreground = color
        if (heading) putClientProperty("tag", text)
    }
}
