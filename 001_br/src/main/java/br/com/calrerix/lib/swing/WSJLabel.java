package br.com.calrerix.lib.swing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Um JLabel personalizado com fonte e cor padrão.
 *
 */
public class WSJLabel extends JLabel {
	private static final long serialVersionUID = 7464549139828065746L;

	public WSJLabel() {
		super();
		setFont(new Font("SansSerif", Font.PLAIN, 11));
		setForeground(Color.BLACK);
	}
}
