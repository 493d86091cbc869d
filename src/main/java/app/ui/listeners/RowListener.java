package app.ui.listeners;

import b.k.k.e_2;

/**
 * Only stores the host and the position it was created for.
 */
public final class RowListener implements e_2{
    public final RowHost host;
    public final int position;

    public RowListener (RowHost owner, int position){
        this.host = owner; this.position = position;
    }

    public interface  RowHost{

    }
}
