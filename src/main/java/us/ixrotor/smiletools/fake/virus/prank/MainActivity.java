package us.ixrotor.smiletools.fake.virus.prank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// It is started as a service, so the click test expects FinalActivity from
				// getNextStartedService, not from getNextStartedActivity.
				startService(new Intent(getApplicationContext(),
						FinalActivity.class));
			}
		});
	}
}
