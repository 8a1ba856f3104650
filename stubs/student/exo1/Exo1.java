// Stand-in for a student's work: the program checks these classes by reflection.
package student.exo1;

public class Exo1 {

	public static int somme(int a, int b) {
		return a + b;
	}
}
