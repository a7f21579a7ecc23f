package br.com.calrerix.lib.swing;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Padrão para as células das tabelas
 *
 */
public class CellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 2812630419263370421L;

}
