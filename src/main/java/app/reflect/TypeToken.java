/*
 * Captures a generic type at runtime and stores it in canonical form along with its raw class and
 * a cached hash. Equality compares the types structurally, not by token identity.
 */
package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

// Captures a generic type at runtime, taken from the subclass's type argument.
public class TypeToken<T> {
	public final Class<? super T> rawType;
	public final Type type;
	public final int cachedHash;

	public TypeToken() {
		// For an anonymous subclass such as new TypeToken<List<String>>(){}, this is a
		// ParameterizedType whose first argument is List<String>.
		Type superClass = getClass().getGenericSuperclass();
		// A direct new TypeToken() without a type argument has a plain Class superclass, so there
		// is nothing to capture.
		if (superClass instanceof Class<?>) {
			throw new RuntimeException("Missing type parameter.");
		}

		this.type = $Gson$Types.canonicalize(((ParameterizedType)superClass).getActualTypeArguments()[0]);
		this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		// The type never changes after construction, so its hash is computed once.
		this.cachedHash = this.type.hashCode();
	}

	public final boolean equals(Object o) {
		return o instanceof TypeToken<?>
				&& $Gson$Types.equals(this.type, ((TypeToken<?>)o).type);
	}

	public final int hashCode() {
		return this.cachedHash;
	}

	public final String toString() {
		return $Gson$Types.typeToString(this.type);
	}

	public TypeToken(Type type) {
		// This constructor serves types assembled at runtime, where no subclass can carry the
		// argument; null is rejected up front.
		this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
		this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		this.cachedHash = this.type.hashCode();
	}
}
