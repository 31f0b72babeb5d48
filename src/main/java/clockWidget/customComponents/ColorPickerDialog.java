package clockWidget.customComponents;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import clockWidget.databinding.DialogColorPickerBinding;

/**
 * AlertDialog holding a ColorPickerView. The old panel keeps the initial colour, the new panel
 * follows the picker. Buttons, title and dismiss listener are set by the caller.
 * The fragments tell this dialog apart by its class name ending in "ColorPickerDialog".
 */
public class ColorPickerDialog extends AlertDialog {

    private final DialogColorPickerBinding binding;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        binding = DialogColorPickerBinding.inflate(LayoutInflater.from(getContext()));
        setView(binding.getRoot());

        binding.colorPickerView.setOnColorChangedListener(binding.colorPanelNew::setColor);
        binding.colorPickerView.setColor(initialColor);
        binding.colorPanelOld.setColor(initialColor);
        binding.colorPanelNew.setColor(initialColor);
    }

    public void setAlphaSliderVisible(boolean visible) {
        binding.colorPickerView.setAlphaSliderVisible(visible);
    }

    /**
     * The colour currently selected in the picker.
     */
    public int getColor() {
        return binding.colorPickerView.getColor();
    }
}
