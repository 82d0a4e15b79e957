package app.auth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixravel.solosdk.api.models.objects.AllowedCountries;

import java.util.List;

/**
 * Dial-code picker of the phone fields: shows each allowed country's dial code, and its name in the
 * drop-down. Positions are those of the given list.
 */
public final class CountryAdapter extends ArrayAdapter<AllowedCountries> {

    public CountryAdapter(Context context, List<AllowedCountries> countries) {
        super(context, android.R.layout.simple_spinner_item, countries);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getDialCode());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        AllowedCountries country = getItem(position);
        view.setText(country.getName() + " (" + country.getDialCode() + ")");
        return view;
    }
}
