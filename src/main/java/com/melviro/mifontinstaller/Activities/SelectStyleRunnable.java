/*
 * Picks an instruction index from the last character of a style name and passes it to the
 * activity's showInstructions.
 */
package com.melviro.mifontinstaller.Activities;

@SuppressWarnings("ALL")
class SelectStyleRunnable implements Runnable {

    final String name;
    final PreviewActivity activity;

    SelectStyleRunnable(PreviewActivity activity, String name){
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        // Names ending in anything other than 1, 2 or 3 stay at 0. For example, "style3" gives 3
        // and "style" gives 0.
        int id = 0;
        if (name.endsWith("1")) id = 1;
        else if (name.endsWith("2")) id = 2;
        else if (name.endsWith("3")) id = 3;
        activity.showInstructions(id);
    }
}
