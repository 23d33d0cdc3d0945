/*
 * Shows and edits the price of one pack and its currency, starting from the values read through
 * SharedPrefsWrapper. A clickable layout opens a PriceInputDialog seeded with the current price,
 * and a button opens a single-choice list of currencies. Both paths change the fields costPerPack
 * or currencyCode and then call updateCostText to redraw the formatted price. a() writes both
 * fields back to the preferences, and the currency list is built once on first use and kept in
 * currencies.
 */
package de.calreria.vapertrack.activity.onboard;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.dialog.PriceInputDialog;
import de.calreria.vapertrack.listener.NumberInputListener;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper.Editor;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

import org.codepond.wizardroid.WizardStep;

/**
 * Represents the last step of the wizard and allows to set the price of one pack and the applicable currency.
 */
public class PackCostStep extends WizardStep {
	/**
	 * Assigned in onCreateView; updateCostText writes into it, so it must not be called before the
	 * view has been created.
	 */
	private TextView	packCostView;

	String				currencyCode;
	/**
	 * Stays null until the currency button is first clicked, then holds the cached list; its
	 * indices line up with the names shown in the dialog.
	 */
	Currency[]			currencies	= null;
	/**
	 * The 5.0 only holds until onCreateView replaces it with the stored value.
	 */
	double				costPerPack	= 5.0;

	/**
	 * @see org.codepond.wizardroid.WizardStep#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.onboard_pack_cost_step, container, false);

		this.packCostView = (TextView)view.findViewById(R.id.perPack);

		SharedPrefsWrapper wrapper = new SharedPrefsWrapper(this.getActivity());
		this.costPerPack = wrapper.getCostPerPack();

		((LinearLayout)view.findViewById(R.id.clickableLayout)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				PriceInputDialog dialog = new PriceInputDialog();
				Bundle args = new Bundle();
				// The dialog receives the current price under "value"; the new price comes back
				// only through the listener below.
				args.putDouble("value", PackCostStep.this.costPerPack);
				dialog.setArguments(args);
				dialog.setListener(new NumberInputListener() {

					@Override
					public final void onNumberInput(Number price)
					{
						PackCostStep.this.costPerPack = price.doubleValue();
						PackCostStep.this.updateCostText();
					}
				});
				dialog.show(PackCostStep.this.getFragmentManager(), "price_input");
			}
		});

		Button currencyButton = (Button)view.findViewById(R.id.currencyButton);
		currencyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// getAvailableCurrencies runs at most once per fragment instance.
				if (PackCostStep.this.currencies == null) PackCostStep.this.currencies = getAvailableCurrencies();

				// build a string array of all currency symbols (and names where available)
				int selected = -1;
				String currencyNames[] = new String[PackCostStep.this.currencies.length];
				for (int i = 0; i < PackCostStep.this.currencies.length; i++ ) {
					Currency c = PackCostStep.this.currencies[i];
					// If no currency matches the stored code, selected stays -1 and the list opens
					// with nothing checked.
					if (c.getCurrencyCode().equals(PackCostStep.this.currencyCode)) selected = i;
					// Currency.getDisplayName is only available from API 19, so older devices show
					// the symbol alone.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) currencyNames[i] = String.format("%s, %s", c.getSymbol(), c.getDisplayName());
					else currencyNames[i] = c.getSymbol();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(PackCostStep.this.getActivity());
				// With a null listener, tapping an item only moves the check mark; nothing is
				// saved until OK is pressed.
				builder.setSingleChoiceItems(currencyNames, selected, null);
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						AlertDialog dialogAlert = (AlertDialog)dialog;

						// read the checked position from the dialog's internal list view
						int pos = dialogAlert.getListView().getCheckedItemPosition();

						// The bounds check covers a position of -1 when no item is checked,
						// leaving currencyCode unchanged.
						if (pos >= 0 && pos < PackCostStep.this.currencies.length) {
							PackCostStep.this.currencyCode = PackCostStep.this.currencies[pos].getCurrencyCode();
						}
						PackCostStep.this.updateCostText();
					}
				});
				builder.show();
			}
		});

		// Read before the first updateCostText, because Currency.getInstance needs a valid ISO
		// 4217 code and throws for anything else.
		this.currencyCode = wrapper.getCurrency();
		this.updateCostText();

		return view;
	}

	/**
	 * Update the price text and format it according to the selected currency.
	 */
	final void updateCostText()
	{
		Currency c = Currency.getInstance(this.currencyCode);
		// The device locale decides the layout, such as symbol position and separators, while
		// setCurrency decides which currency symbol appears.
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
		numberFormat.setCurrency(c);
		String priceString = numberFormat.format(this.costPerPack);
		this.packCostView.setText(priceString);
	}

	/**
	 * @see org.codepond.wizardroid.WizardStep#a()
	 */
	@Override
	public final void a()
	{
		// getActivity is null once the fragment is detached, so nothing is written then. The price
		// is stored as text, for example 5.0 becomes "5.0".
		if (this.isAdded())
			Editor.obtain(this.getActivity())
				.putString("cost_per_pack", String.valueOf(this.costPerPack))
				.putString("currency", this.currencyCode)
				.commit();
	}

	/**
	 * Gets a list of all available currencies.
	 *
	 * @return Returns the array of all currencies.
	 */
	static Currency[] getAvailableCurrencies()
	{
		ArrayList<Currency> currencies = new ArrayList<Currency>();

		// From API 19 the platform lists the currencies directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) for (Currency currency : Currency.getAvailableCurrencies())
			currencies.add(currency);
		else {
			// Used as a set of codes, because many locales share one currency; only the first
			// Currency seen for each code is added.
			HashMap<String, Void> mapCurrencies = new HashMap<String, Void>();
			for (Locale locale : Locale.getAvailableLocales())
				try {
					// Any exception, such as from a locale with no country, skips only that
					// locale.
					Currency currency = Currency.getInstance(locale);
					String code = currency.getCurrencyCode();
					if (!mapCurrencies.containsKey(code)) {
						mapCurrencies.put(code, null);
						currencies.add(currency);
					}
				} catch (Exception exc) {
					// locales without a usable currency are skipped
				}
		}
		// The order follows the platform set on newer devices and the locale order on older ones.
		return currencies.toArray(new Currency[currencies.size()]);
	}

}
