// Stand-in for com.stripe.example.fragment.PaymentFormFragment (from Stripe's sample app, not a
// published artifact): the card form of payment_form_fragment, placed by payment_activity. The
// expiry is chosen with a month picker; "save" hands the form to the activity's
// saveCreditCard(PaymentForm), which asks Stripe for a card token; "finish" closes the screen.
package com.stripe.example.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.stripe.example.PaymentForm;

import java.util.Calendar;

public class PaymentFormFragment extends Fragment implements PaymentForm {
    private EditText number;
    private EditText cvc;
    private TextView expTime;
    private Integer expMonth;
    private Integer expYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(id("payment_form_fragment", "layout"), container, false);
        number = view.findViewById(id("number", "id"));
        cvc = view.findViewById(id("cvc", "id"));
        expTime = view.findViewById(id("expTime", "id"));
        expTime.setOnClickListener(v -> {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 20);
            new TimePickerBuilder(getActivity(), (date, clicked) -> {
                Calendar chosen = Calendar.getInstance();
                chosen.setTime(date);
                expMonth = chosen.get(Calendar.MONTH) + 1;
                expYear = chosen.get(Calendar.YEAR);
                expTime.setText(String.format(java.util.Locale.ENGLISH, "%02d/%d", expMonth, expYear));
            }).setType(new boolean[]{true, true, false, false, false, false})
                    .setRangDate(Calendar.getInstance(), end).isDialog(true).build().show();
        });
        // the activity (StripePayActivity) is no type of this library: reach its method by name
        view.findViewById(id("save", "id")).setOnClickListener(v -> {
            try {
                getActivity().getClass().getMethod("saveCreditCard", PaymentForm.class).invoke(getActivity(), this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        view.findViewById(id("btn_finish", "id")).setOnClickListener(v -> getActivity().finish());
        return view;
    }

    @Override
    public String getCardNumber() {
        return number.getText().toString();
    }

    @Override
    public String getCvc() {
        return cvc.getText().toString();
    }

    @Override
    public Integer getExpMonth() {
        return expMonth;
    }

    @Override
    public Integer getExpYear() {
        return expYear;
    }

    // the app's layout and ids, looked up by name so that this stand-in builds without them
    private int id(String name, String type) {
        return getResources().getIdentifier(name, type, requireContext().getPackageName());
    }
}
