// Stand-in for the EgamePay billing SDK's exit dialog listener.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void cancel();

	void exit();
}
