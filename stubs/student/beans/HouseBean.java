// Stand-in for a student's work: the program checks these classes by reflection.
// perimeter() holds a student's slip on purpose, so that the window shows a failed exercise.
package student.beans;

public class HouseBean {

	private int width;
	private int length;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int area() {
		return width * length;
	}

	public int perimeter() {
		return width + length * 2;
	}
}
