// A student's mistakes, for the tests: a wrong result, a method that throws, a method that isn't public.
package student.faux;

public class Faux {

	public static int somme(int a, int b) {
		return a - b;
	}

	public static int divise(int a, int b) {
		return a / b;
	}

	static int max(int a, int b) {
		return a;
	}
}
