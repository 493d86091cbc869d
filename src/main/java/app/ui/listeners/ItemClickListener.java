/*
 * Click listener that remembers a row position and forwards each click, with the clicked view, to
 * an ItemClickHandler.
 */
package app.ui.listeners;

public final class ItemClickListener implements android.view.View.OnClickListener{
    public final ItemClickHandler listener;
    public final int position;

    public ItemClickListener(ItemClickHandler listener, int position){
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // Passes the position fixed at construction, not one looked up at click time.
        this.listener.onItemClick(position,v);
    }


    public interface ItemClickHandler  {
        void onItemClick(int position, android.view.View view);
    }
}
