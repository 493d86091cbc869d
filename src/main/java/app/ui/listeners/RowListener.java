package app.ui.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Only stores the host and the position it was created for.
 */
public final class RowListener implements TextViewBindingAdapter.OnTextChanged{
    public final RowHost host;
    public final int position;

    public RowListener (RowHost owner, int position){
        this.host = owner; this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // RowHost declares no text handler; the typed number reaches the model through the
        // binding's two-way listener.
    }

    public interface  RowHost{

    }
}
