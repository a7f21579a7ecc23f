/*
 * Shows a modal option dialog that closes itself after a timeout, counting the remaining seconds
 * down in a label, and returns the index of the chosen option. A Swing Timer ticks every
 * UPDATE_PERIOD ms, adds that to Message's elapsed time and disposes the dialog once the timeout
 * is reached; a property listener hides it when the user picks a value. Because the dialog is
 * modal, setVisible(true) blocks until either happens.
 */
package br.com.calrerix.lib.util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class JOptionPaneTimer {

	/**
	 * Tick length in ms and the amount added per tick, so a timeout takes effect at the first
	 * multiple of it.
	 */
	static protected int UPDATE_PERIOD = 1000;

	public static int showTimedOptionPane(Frame f, String message, String title,
			String timeoutMessage, long timeout, int messageType,
			Object[] options, Object initialValue) {


		JDialog.setDefaultLookAndFeelDecorated(true);
		final JDialog dialog = new JDialog(f, title, true);

		final Message messageComponent = new Message(message, timeout,
				timeoutMessage);
		final JOptionPane pane = new JOptionPane(messageComponent,
				messageType, JOptionPane.DEFAULT_OPTION, null, options,
				initialValue);

		dialog.setContentPane(pane);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		Timer timer = new Timer(UPDATE_PERIOD, new ActionListener() {
			// Runs on the event dispatch thread, so updating the label and disposing the dialog
			// here need no extra synchronisation.
			public void actionPerformed(ActionEvent e) {
				messageComponent.addEllapsedMilliseconds(UPDATE_PERIOD);
				if (messageComponent.isOver())
					dialog.dispose();
			}
		});
		timer.start();

		pane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String prop = e.getPropertyName();
				if (dialog.isVisible()
						&& (e.getSource() == pane)
						&& JOptionPane.VALUE_PROPERTY.equals(prop)) {

					dialog.setVisible(false);
				}
			}
		});

		dialog.pack();
		dialog.setLocationRelativeTo(f);
		dialog.setVisible(true);
		timer.stop();

		String valueString = pane.getValue().toString();
		// If the timer closed the dialog no choice was made, so initialValue is treated as the
		// answer.
		if (JOptionPane.UNINITIALIZED_VALUE.equals(valueString)) {
			valueString = initialValue.toString();
		}
		for (int i = 0; i < options.length; i++) {
			// Matches by String.equals against the options; returns -1 when none matches.
			if (valueString.equals(options[i]))
				return i;
		}
		return -1;
	}

	static class Message extends JPanel {

		private static final long serialVersionUID = -1881521409552678571L;
		private String RS;
		JLabel message;
		JLabel remaining;
		private long timeout;
		private long ellapsed = 0;

		protected Message(String message, long milliseconds, String timeoutMessage) {
			super(new BorderLayout());
			RS = timeoutMessage;
			timeout = milliseconds;
			this.message = new JLabel(message, SwingConstants.LEFT);
			this.message.setHorizontalTextPosition(SwingConstants.LEFT);
			this.add(this.message, BorderLayout.NORTH);
			this.remaining = new JLabel(formatRemainingSeconds(milliseconds));
			this.add(remaining, BorderLayout.SOUTH);
		}

		private String formatRemainingSeconds(long ms) {
			// Integer division floors: 2500 ms shows 2s.
			return RS+   (ms / 1000)+"s.";
		}

		protected boolean isOver() {
			if (ellapsed >= timeout) {
				return true;
			}
			return false;
		}

		protected void addEllapsedMilliseconds(long milliseconds) {
			ellapsed += milliseconds;
			remaining.setText(formatRemainingSeconds(timeout - ellapsed));
			repaint();
		}
	}
}
