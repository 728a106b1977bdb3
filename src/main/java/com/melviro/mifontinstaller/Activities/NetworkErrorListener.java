package com.melviro.mifontinstaller.Activities;

class NetworkErrorListener implements c.b.a.r.a_2
{
    final MainActivity activity;

    NetworkErrorListener(MainActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void a(c.b.a.w error)
    {
        // Only prints the message; the font list and menu stay as they were.
        System.out.println(error.getMessage());
    }
}
