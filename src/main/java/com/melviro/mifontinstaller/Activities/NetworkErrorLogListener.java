package com.melviro.mifontinstaller.Activities;

class NetworkErrorLogListener implements c.b.a.r.a_2 {
    final MainActivity activity;

    NetworkErrorLogListener(MainActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void a(c.b.a.w error) {
        // Prints the message only, with no retry and nothing shown to the user.
        System.out.println(error.getMessage());
    }
}
