/*
 * Fragment list for TransactionStatementActivity holding a single TransactionHistoryFragment,
 * created new each time the list is constructed.
 */
package app.activity.callbacks;

import androidx.fragment.app.Fragment;

import app.ui.fragments.TransactionHistoryFragment;

import com.seldelia.telecashcustomerapp.activity.TransactionStatementActivity;

import java.util.ArrayList;

public class StatementFragmentList extends ArrayList<Fragment> {
    public StatementFragmentList(TransactionStatementActivity activity) {
        add(new TransactionHistoryFragment());
    }
}
