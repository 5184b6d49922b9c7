// Stand-in for the results map of TaskState's (unidentified) library.
package app.collection;

import java.util.HashMap;

/** Results by key. */
public class ResultMap extends HashMap<Object, Object> {
}
