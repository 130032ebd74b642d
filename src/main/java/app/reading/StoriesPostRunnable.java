/*
 * Applies a finished stories block to the subscriber's binding variable and renders it at once.
 * StoriesSubscriber posts it to the fragment's handler, so the binding is changed on that
 * handler's thread.
 */
package app.reading;

import fi.calvavex.lataamo.model.page.StoriesBlock;

class StoriesPostRunnable implements Runnable {

    final StoriesBlock block;
    final StoriesSubscriber subscriber;

    StoriesPostRunnable(StoriesSubscriber subscriber, StoriesBlock block) {
        this.subscriber = subscriber;
        this.block = block;
    }

    @Override
    public void run() {
        subscriber.binding.setVariable(subscriber.index, block);
        subscriber.binding.notifyPropertyChanged(subscriber.index);
        subscriber.binding.executePendingBindings();
    }
}
