/*
 * Holds the settings of one game difficulty: starting energy, how many registers start loaded, and
 * two flag arrays telling which of up to 20 events and 14 operations may appear. The constructor
 * fills all of these from a preset for the chosen DifficultyEnum, after which setters and step
 * methods can tune them. Counting methods derive how many events or operations are on, and the
 * fixed card maximums split the event array into groups, which getCardBugs relies on to find the
 * bug events.
 */
package com.cyvovel.moongame.game;

import java.util.Arrays;

public class Difficulty {

    private DifficultyEnum difficultyEnum;
    private int initialRegistersLoaded;
    private float energies;
    private boolean[] events;
    private boolean[] operations;

    private long id;
    private int minUserLevel;

    /**
     * TUTORIAL and EASY share id 1 and the same values apart from minUserLevel; CUSTOM uses id -1.
     */
    public Difficulty(DifficultyEnum difficultyEnum) {
        this.difficultyEnum = difficultyEnum;
        this.events = new boolean[20]; // Max possible events
        this.operations = new boolean[14]; // Max possible operations

        switch (difficultyEnum) {
            case TUTORIAL:
                id = 1;
                minUserLevel = 0;
                energies = 3;
                initialRegistersLoaded = 3;

                Arrays.fill(events, false);

                loadDefaultOperations();

                break;

            case EASY:
                id = 1;
                minUserLevel = 1;
                energies = 3;
                initialRegistersLoaded = 3;

                Arrays.fill(events, false);

                loadDefaultOperations();

                break;

            case MEDIUM:
                id = 2;
                minUserLevel = 2;
                energies = 2.5f;
                initialRegistersLoaded = 2;

                Arrays.fill(events, false);

                // MEDIUM turns on events 0 to 3 and 13, five in all, so getCardBugs gives 1.
                events[13] = true;

                // Enable the first four events
                for(int i = 0; i < 4; i++)
                    events[i] = true;

                loadDefaultOperations();

                break;

            case HARD:
                id = 3;
                minUserLevel = 3;
                energies = 2;
                initialRegistersLoaded = 1;

                // HARD leaves 17 of the 20 events on, all except 4 to 6.
                Arrays.fill(events, true);

                // Disable events 4 to 6
                for(int i = 4; i < 7; i++)
                    events[i] = false;

                loadDefaultOperations();

                break;

            case CUSTOM:
                id = -1;
                minUserLevel = 4;
                energies = 3;
                initialRegistersLoaded = 3;

                Arrays.fill(events, false);

                loadDefaultOperations();

                break;
        }
    }

    /**
     * Turns on operations 0, 2 to 7, 9 and 10, nine of 14, leaving 1, 8 and 11 to 13 off; every
     * preset uses this same set.
     */
    private void loadDefaultOperations() {
        Arrays.fill(operations, false);

        operations[0] = true; // Default active operation

        for(int i = 2; i <= 7; i++)
            operations[i] = true;

        for(int i = 9; i <= 10; i++)
            operations[i] = true;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setEnergies(float energies) {
        this.energies = energies;
    }

    /**
     * Energy moves in steps of 0.5 with no limit applied here, e.g. 2.5 becomes 3 after one
     * increase.
     */
    public void increaseEnergies() {
        this.energies += 0.5f;
    }

    public void decreaseEnergies() {
        this.energies -= 0.5f;
    }

    public float getEnergies() {
        return energies;
    }

    public void setInitialRegistersLoaded(int initialRegistersLoaded) {
        this.initialRegistersLoaded = initialRegistersLoaded;
    }

    public void increaseInitialRegistersLoaded() {
        this.initialRegistersLoaded++;
    }

    public void decreaseInitialRegistersLoaded() {
        this.initialRegistersLoaded--;
    }

    public int getInitialRegistersLoaded() {
        return initialRegistersLoaded;
    }

    /**
     * Returns the live array, so changes made by a caller alter this difficulty.
     */
    boolean[] getEvents() {
        return events;
    }

    int getTotalEvents() {
        int avaiableEvents = 0;

        for(boolean event : events)
            if(event)
                avaiableEvents++;

        return avaiableEvents;
    }

    /**
     * An index outside 0 to 19 throws ArrayIndexOutOfBoundsException, as does an index outside 0
     * to 13 in setOperation.
     */
    public void setEvent(int event, boolean value) {
        events[event] = value;
    }

    public boolean[] getOperations() {
        return operations;
    }

    public int getTotalOperations() {
        int availableOperations = 0;

        for(boolean operation : operations)
            if(operation)
                availableOperations++;

        return availableOperations;
    }

    public void setOperation(int operation, boolean value) {
        operations[operation] = value;
    }

    public int getMinUserLevel() {
        return minUserLevel;
    }

    public DifficultyEnum getDifficultyEnum() {
        return difficultyEnum;
    }

    int getMaxCardOKs() {
        return 4;
    }

    int getCardBugs() {
        int cardBugs = 0;

        // After 4 reset-register, 3 reset-bit, 3 register-error and 3 operation-error events, so
        // events 13-15 are counted. MEDIUM gives 1 (event 13) and HARD gives 3.
        int initialPosBug = getMaxCardResetRegs() + getMaxCardResetBits() + getMaxCardErrorRegs() + 3;
        // The window ends at 16, inside the 20-slot array, so flags 16 to 19 are never counted as
        // bugs.
        for(int i = initialPosBug; i < initialPosBug + getMaxCardBugs(); i++) {
            if(events[i])
                cardBugs++;
        }

        return cardBugs;
    }

    int getMaxCardBugs() {
        return 3;
    }

    public int getMaxCardResetBits() {
        return 3;
    }

    int getMaxCardResetRegs() {
        return 4;
    }

    int getMaxCardErrorRegs() {
        return 3;
    }
}
