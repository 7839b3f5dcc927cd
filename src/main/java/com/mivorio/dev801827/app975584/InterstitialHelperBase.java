/*
 * Holds static audio state filled by a broadcast receiver: when the broadcast's state is Paused
 * while awaitingAudio is set, the receiver stores the item from the intent in currentAudioItem and
 * clears the flag.
 */
package com.mivorio.dev801827.app975584;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase
{
	static AudioServiceReceiver audioReceiver;
	static LocalBroadcastManager broadcastManager;
	static AudioItem currentAudioItem;
	static boolean awaitingAudio;

	public static class AudioServiceReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null)
			{
				String action = intent.getAction();

				if ("".equals(action))
				{
					String stateName = intent.getStringExtra("");
					// valueOf throws for a null or unknown state name.
					AudioPlayback.State state = AudioPlayback.State.valueOf(stateName);
					switch (state)
					{
						case Paused:
							if (awaitingAudio)
							{
								currentAudioItem = intent.getParcelableExtra("");
								awaitingAudio = false;
							}

							break;

						default:
							break;
					}
				}
			}
		}
	}
}
