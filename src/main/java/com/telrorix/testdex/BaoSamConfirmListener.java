package com.telrorix.testdex;

final class BaoSamConfirmListener
        implements ChoiceDialog.OnConfirmListener {
    final BaoSamAction action;

    BaoSamConfirmListener(BaoSamAction ref) {
        action = ref;
    }

    @Override
    public void onSelected(int result) {
        // The flag is sent only for RESULT_CANCEL. Any other result sends nothing.
        if (result == ChoiceDialog.RESULT_CANCEL) {
            TableScene2.sendFlag(true);
        }
    }
}
