package app.home2;

/**
 * Lets a loading state stay up for at least 400 ms.
 */
public class DelayTimer {

    public long startTime;
    public long lastTime;

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    // Remaining time until at least 400 ms have passed since markStart
    public long getRemainingDelay() {
        // lastTime is taken once per start and reused. markStart then 150 ms gives 250, and later
        // calls return the same value.
        if (lastTime == 0 || lastTime < startTime) {
            lastTime = System.currentTimeMillis();
        }
        long timeSpent = lastTime - startTime;
        return 400 > timeSpent ? 400 - timeSpent : 0;
    }
}
