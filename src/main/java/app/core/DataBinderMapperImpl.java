/*
 * Turns a layout's root view into its data binding object. LAYOUT_IDS translates each of 33 layout
 * resource ids into a local number from 1 to 33. The single-view getDataBinder switches on that
 * number, checks that the view's tag is exactly "layout/<layout name>_0", and constructs the
 * binding class for that layout. A layout missing from the table gives null, a missing tag gives a
 * RuntimeException, and a wrong tag gives an IllegalArgumentException. The array form of
 * getDataBinder never builds a binding, and collectDependencies adds the androidx base adapters
 * mapper.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextHelper;
import app.ui.binding.AccountAmountBinding;
import app.ui.binding.ChapaiWasaBillInfoBindingImpl;
import app.ui.binding.ActivityGeneralBindingImpl;
import app.ui.binding.AgentInfoBinding;
import app.ui.binding.AtmCashOutBindingImpl;
import app.ui.binding.NescoBillDetailInfoBindingImpl;
import app.ui.binding.BillInfoBindingImpl;
import app.ui.binding.BgdclKgdclBillInfoDetailBindingImpl;
import app.ui.binding.BillOrganizationBindingImpl;
import app.ui.binding.BillPayBindingImpl;
import app.ui.binding.CashOutBinding;
import app.ui.binding.ChapaiWasaBillDetailInfoBindingImpl;
import app.ui.binding.KgdclBgdclBillInfoBindingImpl;
import app.ui.binding.ContactItemBinding;
import app.ui.binding.DescoBillInfoBindingImpl;
import app.ui.binding.DescoBillDetailInfoBindingImpl;
import app.ui.binding.DhakaWasaBillBindingImpl;
import app.ui.binding.DhakaWasaBillDetailInfoBindingImpl;
import app.ui.binding.DpdcBillDetailInfoBindingImpl;
import app.ui.binding.DpdcPostPaidBindingImpl;
import app.ui.binding.HomeBindingImpl;
import app.ui.binding.LoginBindingImpl;
import app.ui.binding.MainDrawerBindingImpl;
import app.ui.binding.ActivityMobileRechargeBindingImpl;
import app.ui.binding.MobileRechargeConfirmDialogBindingImpl;
import app.ui.binding.PaymentInfoBindingImpl;
import app.ui.binding.NescoBillInfoBindingImpl;
import app.ui.binding.PcvBillDetailBindingImpl;
import app.ui.binding.PcvBillInfoBindingImpl;
import app.ui.binding.ActivityFirstTimeLoginBindingImpl;
import app.ui.binding.ActivitySendMoneyBindingImpl;
import app.ui.binding.TransactionItemBinding;
import app.ui.binding.FragmentTransactionLimitBindingImpl;

import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{

  /**
   * Keyed by R.layout id and valued by the case number that getDataBinder switches on; the
   * capacity of 33 matches the 33 entries. Values start at 1 because SparseIntArray.get returns 0
   * for a missing key, so 0 has to mean "not a layout of this mapper".
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(33);

  /**
   * Entries run in alphabetical order of layout name and are numbered consecutively. Each number
   * only has to be positive, unique, and equal to the case for the same layout in getDataBinder. A
   * new layout needs both a put here and a case there, or it will never get past the switch.
   */
  static
  {
    LAYOUT_IDS.put(R.layout.activity_atmcash_out, 1);
    LAYOUT_IDS.put(R.layout.activity_banking_service, 2);
    LAYOUT_IDS.put(R.layout.activity_base, 3);
    LAYOUT_IDS.put(R.layout.activity_bill_info, 4);
    LAYOUT_IDS.put(R.layout.activity_bill_organization, 5);
    LAYOUT_IDS.put(R.layout.activity_bill_pay, 6);
    LAYOUT_IDS.put(R.layout.activity_cashout, 7);
    LAYOUT_IDS.put(R.layout.activity_first_time_login, 8);
    LAYOUT_IDS.put(R.layout.activity_general, 9);
    LAYOUT_IDS.put(R.layout.activity_login, 10);
    LAYOUT_IDS.put(R.layout.activity_main, 11);
    LAYOUT_IDS.put(R.layout.activity_mobile_recharge, 12);
    LAYOUT_IDS.put(R.layout.activity_send_money, 13);
    LAYOUT_IDS.put(R.layout.bgdcl_kgdcl_bill_info_detail, 14);
    LAYOUT_IDS.put(R.layout.cash_out_amount_layout, 15);
    LAYOUT_IDS.put(R.layout.cash_out_confirm_dialog, 16);
    LAYOUT_IDS.put(R.layout.chapai_wasa_bill_detail_info, 17);
    LAYOUT_IDS.put(R.layout.chapai_wasa_bill_info, 18);
    LAYOUT_IDS.put(R.layout.contact_list_adapter_layout, 19);
    LAYOUT_IDS.put(R.layout.desco_bill_detail_info, 20);
    LAYOUT_IDS.put(R.layout.desco_bill_info, 21);
    LAYOUT_IDS.put(R.layout.dhaka_wasa_bill_detail_info, 22);
    LAYOUT_IDS.put(R.layout.dhaka_wasa_bill_info, 23);
    LAYOUT_IDS.put(R.layout.dpdc_bill_detail_info, 24);
    LAYOUT_IDS.put(R.layout.dpdc_post_paid, 25);
    LAYOUT_IDS.put(R.layout.fragment_transaction_limit, 26);
    LAYOUT_IDS.put(R.layout.kgdcl_bgdcl_bill_info, 27);
    LAYOUT_IDS.put(R.layout.mobile_recharge_confirm_dialog, 28);
    LAYOUT_IDS.put(R.layout.nesco_bill_detail_info, 29);
    LAYOUT_IDS.put(R.layout.nesco_bill_info, 30);
    LAYOUT_IDS.put(R.layout.pcv_bill_detail_info, 31);
    LAYOUT_IDS.put(R.layout.pcv_bill_info, 32);
    LAYOUT_IDS.put(R.layout.statement_adapter_layout, 33);
  }

  /**
   * The view's tag is read only for layouts in LAYOUT_IDS; any other id returns null before the
   * tag is touched. Example: R.layout.activity_login maps to 10, so a view tagged
   * "layout/activity_login_0" yields a LoginBindingImpl. The same view tagged
   * "layout/activity_login_1" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
  {
    // A layout id absent from the table reads back as 0, which fails the test below and falls
    // through to the final return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0)
    {
      final Object tag = view.getTag();
      // Checked before the switch, so an untagged view of any known layout fails with this
      // RuntimeException rather than with the IllegalArgumentException thrown by the cases.
      if (tag == null)
      {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed. The table holds only the values 1 to 33 and each has a case,
      // so every value reaching here either returns a binding or throws.
      switch (localizedLayoutId)
      {
        case 1:
        {
          // equals is called on the constant string, so a tag of any other type, such as an
          // Integer, fails the match and reaches the throw below instead of a cast error.
          if ("layout/activity_atmcash_out_0".equals(tag))
          {
            return new AtmCashOutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_atmcash_out is invalid. Received: ", tag));
        }
        case 2:
        {
          if ("layout/activity_banking_service_0".equals(tag))
          {
            // activity_banking_service builds AccountAmountBinding, a class not named after its
            // layout. The same is true of cases 3, 11, 15, 16, 19 and 33, so look up a layout's
            // binding by its case here rather than by name.
            return new AccountAmountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_banking_service is invalid. Received: ", tag));
        }
        case 3:
        {
          if ("layout/activity_base_0".equals(tag))
          {
            // activity_base yields MainDrawerBindingImpl, while activity_main in case 11 yields
            // HomeBindingImpl. These two are easy to swap by name alone.
            return new MainDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_base is invalid. Received: ", tag));
        }
        case 4:
        {
          if ("layout/activity_bill_info_0".equals(tag))
          {
            return new BillInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_bill_info is invalid. Received: ", tag));
        }
        case 5:
        {
          if ("layout/activity_bill_organization_0".equals(tag))
          {
            return new BillOrganizationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_bill_organization is invalid. Received: ", tag));
        }
        case 6:
        {
          if ("layout/activity_bill_pay_0".equals(tag))
          {
            return new BillPayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_bill_pay is invalid. Received: ", tag));
        }
        case 7:
        {
          if ("layout/activity_cashout_0".equals(tag))
          {
            // activity_cashout builds CashOutBinding, while the two cash_out_ layouts in cases 15
            // and 16 build AgentInfoBinding and PaymentInfoBindingImpl.
            return new CashOutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_cashout is invalid. Received: ", tag));
        }
        case 8:
        {
          // activity_first_time_login binds to ActivityFirstTimeLoginBindingImpl, so renaming either side means
          // updating this case.
          if ("layout/activity_first_time_login_0".equals(tag))
          {
            return new ActivityFirstTimeLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_first_time_login is invalid. Received: ", tag));
        }
        case 9:
        {
          if ("layout/activity_general_0".equals(tag))
          {
            return new ActivityGeneralBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_general is invalid. Received: ", tag));
        }
        case 10:
        {
          if ("layout/activity_login_0".equals(tag))
          {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_login is invalid. Received: ", tag));
        }
        case 11:
        {
          if ("layout/activity_main_0".equals(tag))
          {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case 12:
        {
          if ("layout/activity_mobile_recharge_0".equals(tag))
          {
            return new ActivityMobileRechargeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_mobile_recharge is invalid. Received: ", tag));
        }
        case 13:
        {
          if ("layout/activity_send_money_0".equals(tag))
          {
            return new ActivitySendMoneyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for activity_send_money is invalid. Received: ", tag));
        }
        case 14:
        {
          if ("layout/bgdcl_kgdcl_bill_info_detail_0".equals(tag))
          {
            // This detail layout has the prefix bgdcl_kgdcl, but the info layout in case 27 has
            // kgdcl_bgdcl, so a search on one prefix order finds only one of them.
            return new BgdclKgdclBillInfoDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for bgdcl_kgdcl_bill_info_detail is invalid. Received: ", tag));
        }
        case 15:
        {
          if ("layout/cash_out_amount_layout_0".equals(tag))
          {
            return new AgentInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for cash_out_amount_layout is invalid. Received: ", tag));
        }
        case 16:
        {
          if ("layout/cash_out_confirm_dialog_0".equals(tag))
          {
            return new PaymentInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for cash_out_confirm_dialog is invalid. Received: ", tag));
        }
        case 17:
        {
          if ("layout/chapai_wasa_bill_detail_info_0".equals(tag))
          {
            return new ChapaiWasaBillDetailInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for chapai_wasa_bill_detail_info is invalid. Received: ", tag));
        }
        case 18:
        {
          // chapai_wasa_bill_info binds to ChapaiWasaBillInfoBindingImpl, and its detail layout in
          // case 17 to ChapaiWasaBillDetailInfoBindingImpl.
          if ("layout/chapai_wasa_bill_info_0".equals(tag))
          {
            return new ChapaiWasaBillInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for chapai_wasa_bill_info is invalid. Received: ", tag));
        }
        case 19:
        {
          if ("layout/contact_list_adapter_layout_0".equals(tag))
          {
            // contact_list_adapter_layout builds ContactItemBinding; in the same way,
            // statement_adapter_layout in case 33 builds TransactionItemBinding.
            return new ContactItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for contact_list_adapter_layout is invalid. Received: ", tag));
        }
        case 20:
        {
          // This layout binds to DescoBillDetailInfoBindingImpl, named after the layout, as do the
          // send money (ActivitySendMoneyBindingImpl), DPDC post-paid (DpdcPostPaidBindingImpl) and PCV bill info (PcvBillInfoBindingImpl) layouts.
          if ("layout/desco_bill_detail_info_0".equals(tag))
          {
            return new DescoBillDetailInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for desco_bill_detail_info is invalid. Received: ", tag));
        }
        case 21:
        {
          if ("layout/desco_bill_info_0".equals(tag))
          {
            return new DescoBillInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for desco_bill_info is invalid. Received: ", tag));
        }
        case 22:
        {
          if ("layout/dhaka_wasa_bill_detail_info_0".equals(tag))
          {
            return new DhakaWasaBillDetailInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for dhaka_wasa_bill_detail_info is invalid. Received: ", tag));
        }
        case 23:
        {
          if ("layout/dhaka_wasa_bill_info_0".equals(tag))
          {
            // dhaka_wasa_bill_info drops "Info" from its class, DhakaWasaBillBindingImpl, while
            // its detail layout in case 22 keeps it in DhakaWasaBillDetailInfoBindingImpl.
            return new DhakaWasaBillBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for dhaka_wasa_bill_info is invalid. Received: ", tag));
        }
        case 24:
        {
          if ("layout/dpdc_bill_detail_info_0".equals(tag))
          {
            return new DpdcBillDetailInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for dpdc_bill_detail_info is invalid. Received: ", tag));
        }
        case 25:
        {
          if ("layout/dpdc_post_paid_0".equals(tag))
          {
            return new DpdcPostPaidBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for dpdc_post_paid is invalid. Received: ", tag));
        }
        case 26:
        {
          // fragment_transaction_limit binds to FragmentTransactionLimitBindingImpl.
          if ("layout/fragment_transaction_limit_0".equals(tag))
          {
            return new FragmentTransactionLimitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for fragment_transaction_limit is invalid. Received: ", tag));
        }
        case 27:
        {
          // kgdcl_bgdcl_bill_info binds to KgdclBgdclBillInfoBindingImpl.
          if ("layout/kgdcl_bgdcl_bill_info_0".equals(tag))
          {
            return new KgdclBgdclBillInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for kgdcl_bgdcl_bill_info is invalid. Received: ", tag));
        }
        case 28:
        {
          // mobile_recharge_confirm_dialog binds to MobileRechargeConfirmDialogBindingImpl.
          if ("layout/mobile_recharge_confirm_dialog_0".equals(tag))
          {
            return new MobileRechargeConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for mobile_recharge_confirm_dialog is invalid. Received: ", tag));
        }
        case 29:
        {
          // Both NESCO layouts bind to classes named after them. The detail layout binds to
          // NescoBillDetailInfoBindingImpl, and the info layout in case 30 binds to
          // NescoBillInfoBindingImpl.
          if ("layout/nesco_bill_detail_info_0".equals(tag))
          {
            return new NescoBillDetailInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for nesco_bill_detail_info is invalid. Received: ", tag));
        }
        case 30:
        {
          if ("layout/nesco_bill_info_0".equals(tag))
          {
            return new NescoBillInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for nesco_bill_info is invalid. Received: ", tag));
        }
        case 31:
        {
          if ("layout/pcv_bill_detail_info_0".equals(tag))
          {
            // pcv_bill_detail_info builds PcvBillDetailBindingImpl, whose name has no "Info",
            // unlike PcvBillInfoBindingImpl in case 32.
            return new PcvBillDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for pcv_bill_detail_info is invalid. Received: ", tag));
        }
        case 32:
        {
          if ("layout/pcv_bill_info_0".equals(tag))
          {
            return new PcvBillInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for pcv_bill_info is invalid. Received: ", tag));
        }
        case 33:
        {
          if ("layout/statement_adapter_layout_0".equals(tag))
          {
            return new TransactionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(TextHelper.concat("The tag for statement_adapter_layout is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids missing from LAYOUT_IDS, since every case above either returns
    // or throws.
    return null;
  }

  /**
   * The array form never returns a binding: every path ends in null or an exception. Null or empty
   * input and unknown layouts return null at once. A known layout whose first view has no tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
  {
    if (views == null || views.length == 0)
    {
      return null;
    }
    // Checked before any view is read, so an unknown layout returns null even when the views are
    // untagged.
    if (LAYOUT_IDS.get(layoutId) <= 0)
    {
      return null;
    }
    // Only views[0] is inspected, and it is dereferenced, so it must not be null; the other
    // elements are never read.
    if (views[0].getTag() == null)
    {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Builds a new one-element list on each call. It holds the mapper from androidx's baseAdapters
   * package, so the data binding library also registers that mapper alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
