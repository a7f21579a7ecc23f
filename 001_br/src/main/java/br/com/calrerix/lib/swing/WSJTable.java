/*
 * JTable with row selection on, and CellRenderer drawing the cells of every column class that has
 * no more specific renderer.
 */
package br.com.calrerix.lib.swing;

import javax.swing.JTable;

/**
 * Padrão para tabelas
 * 
 *
 */
public class WSJTable extends JTable {

	private static final long serialVersionUID = -9165255632041208921L;

	public WSJTable() {
		super();
		rowSelectionAllowed = true;
		setDefaultRenderer(Object.class, new CellRenderer());
	}

}
