package callback2;

/**
 * Receives a single value and returns no result.
 *
 * @param <T> the type of the value
 */
public interface ValueCallback<T> {

	/**
	 * Performs this operation on the given value.
	 *
	 * @param value the input value
	 */
	void accept(T value);
}
