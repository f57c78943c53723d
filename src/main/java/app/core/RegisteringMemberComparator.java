/*
 * Orders KeyValue items by their value strings using the default-locale Collator, so sorting
 * follows locale rules rather than raw character codes. compare casts both arguments to KeyValue.
 */
package app.core;

import java.text.Collator;
import java.util.Comparator;

class RegisteringMemberComparator implements Comparator {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(Object i1, Object i2) {
        return compareByCreatedAt((KeyValue) i1, (KeyValue) i2);
    }

    public int compareByCreatedAt(KeyValue item1, KeyValue item2) {
        return collator.compare(item1.value, item2.value);
    }
}
