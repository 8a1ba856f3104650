/*
 * Maps each console color name to a fixed AWT Color value.
 */
package testpackage.ihm

import java.awt.Color

enum class ColorConsole(var color: Color) {
    RED(Color(146, 10, 10)),
    WHITE(Color.WHITE),
    GREEN(Color(45, 160, 31)),
    BLUE(Color(21, 33, 137)), WHITEGRAY(Color(154, 154, 154))
}
