/*
 * On each date change, stores the new StoryDate in the DatePanel2 owner, then passes it to the
 * owner's listeners.
 */
package unnamed;

class OwnerUpdater extends BaseProcessor
{
    final DatePanel2 owner;

    OwnerUpdater(DatePanel2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onDateChanged(StoryDate obs)
    {
        /* taucht mit neuem Datum auf */
        owner.setStoryDate(obs);
        owner.listeners.notifyObservers(obs);
    }

} //class OwnerUpdater
