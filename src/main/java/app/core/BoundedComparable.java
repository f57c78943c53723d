/*
 * Abstract ComparableBase subtype that only forwards its name and arity to super.
 */
package app.core;

public abstract class BoundedComparable<T extends Comparable<T>> extends ComparableBase<T>
{
	protected BoundedComparable(String freeVariableName, int arity) {
		super(freeVariableName, arity);
	}

}
