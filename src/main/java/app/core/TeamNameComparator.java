/*
 * Orders RecordList items by title using the default-locale Collator, so titles sort by locale
 * rules rather than raw character codes. compare casts both arguments to RecordList.
 */
package app.core;

import java.text.Collator;
import java.util.Comparator;

class TeamNameComparator implements Comparator {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(Object r1, Object r2) {
        return compareByName((RecordList) r1, (RecordList) r2);
    }

    public int compareByName(RecordList record1, RecordList record2) {
        return collator.compare(record1.title, record2.title);
    }
}
