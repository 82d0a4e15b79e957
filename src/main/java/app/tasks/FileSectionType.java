/*
 * Defines section kinds with fixed numeric values from 0 to 4, mapping each constant to its value
 * and back.
 */
package app.tasks;

public enum FileSectionType {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    private final long mValue;

    FileSectionType(long value) {
        mValue = value;
    }

    /**
     * Scans all constants linearly; a value with no match, such as 5, throws
     * IllegalArgumentException instead of returning null.
     */
    public static FileSectionType fromValue(long value) {
        for (FileSectionType fileSectionType : values()) {
            if (fileSectionType.getValue() == value) {
                return fileSectionType;
            }
        }
        throw new IllegalArgumentException("Unsupported FileSection Type " + value);
    }

    public long getValue() {
        return mValue;
    }
}
