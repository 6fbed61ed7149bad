package com.nordelix.demo.logic.action;

/**
 * The six hex directions; clients send each as one of the keys around "s" on a keyboard.
 */
public enum Direction {
    UP("w"), DOWN("s"), UPPER_LEFT("q"), UPPER_RIGHT("e"), BOTTOM_LEFT("a"), BOTTOM_RIGHT("d");

    private final String characterValue;

    Direction(String characterValue) {
        this.characterValue = characterValue;
    }

    /**
     * Returns null for any value that is not one of the six letters.
     */
    public static Direction getByCharacterValue(String characterValue) {
        // Matching is exact and case-sensitive, so "W" finds nothing.
        for (Direction direction : values()) {
            if (direction.characterValue.equals(characterValue)) {
                return direction;
            }
        }
        // A null value also ends here, since no letter equals null.
        return null;
    }
}
