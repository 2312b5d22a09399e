/*
 * Part of the stand-in for the native game engine (stubs/engine): the stand-in libraries call
 * record for each native method that the Java side calls, with its arguments, in order. The start
 * prints the list and the tests read it.
 */
package engine;

import java.util.ArrayList;
import java.util.List;

public class EngineCalls {
	public static final List<String> calls = new ArrayList<String>();

	public static void record(String name, String first, String second){
		calls.add(name + "(" + (first == null ? "" : first) + (second == null ? "" : ", " + second) + ")");
	}
}
