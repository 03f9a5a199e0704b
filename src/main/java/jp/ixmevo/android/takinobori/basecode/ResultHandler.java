/*
 * Callback base whose onReturnedString does nothing unless a subclass overrides it.
 */
package jp.ixmevo.android.takinobori.basecode;

class ResultHandler  {
	
	public void onReturnedString(String result){};
}
