package clockWidget.activities.no_widget_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import clockWidget.databinding.DialogNoWidgetBinding;

/**
 * Tells the user that no widget is on the home screen yet. OK sends the empty fragment result
 * "NoWidgetOnScreenRequest" to the showing activity and closes the dialog.
 */
public class NoWidgetDialog extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogNoWidgetBinding binding = DialogNoWidgetBinding.inflate(inflater, container, false);
        binding.dialogOk.setOnClickListener(v -> {
            getParentFragmentManager().setFragmentResult("NoWidgetOnScreenRequest", new Bundle());
            dismiss();
        });
        return binding.getRoot();
    }
}
