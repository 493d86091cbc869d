/*
 * Transaction subtype that carries an AccountInfo as an observable property for data binding.
 */
package app.model;

import java.util.HashMap;

public class AccountTransaction extends BaseTransaction{

    public AccountInfo accountModel;

    public AccountInfo getAccountModel() {
        return accountModel;
    }

    @Override
    public HashMap<String, Object> getTransactionData() {
        return null;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public void setAccountModel(AccountInfo accountModel) {
        this.accountModel = accountModel;
        // Fires data-binding id 113, the same id TransactionParcel uses for its own account model.
        this.notifyPropertyChanged(113);
    }
}
