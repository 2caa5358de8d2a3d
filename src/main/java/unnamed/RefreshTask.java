/*
 * Timer task that tells its MemoryUsageLogger to log usage each time the timer runs it.
 */
package unnamed;

import java.util.TimerTask;

class RefreshTask extends TimerTask
{
    final MemoryUsageLogger owner;

    RefreshTask(MemoryUsageLogger owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        this.owner.logUsage();
    }
}
