/*
 * Date and time patterns with separators for DataHora.toString(Formato); DIA_MES_ANO_HORARIO is
 * what DataHora.toString() uses. HH means 24-hour time.
 */
package br.com.calrerix.lib.util;

public enum FormatoDataComMascara implements Formato {

	ANO("yyyy"),
	MES("MM"),
	DIA("dd"),
	ANO_MES("yyyy/MM"),
	/**
	 * Year with day of month and no month.
	 */
	ANO_DIA("yyyy/dd"),
	ANO_MES_DIA("yyyy/MM/dd"),
	ANO_MES_DIA_HORARIO("yyyy/MM/dd HH:mm:ss"),
	MES_ANO("MM/yyyy"),
	MES_DIA("MM/dd"),
	MES_DIA_ANO("MM/dd/yyyy"),
	MES_DIA_ANO_HORARIO("MM/dd/yyyy HH:mm:ss"),
	DIA_ANO("dd/yyyy"),
	DIA_MES("dd/MM"),
	DIA_MES_ANO("dd/MM/yyyy"),
	DIA_MES_ANO_HORARIO("dd/MM/yyyy HH:mm:ss"),
	HORARIO("HH:mm:ss");

	private final String formato;

	private FormatoDataComMascara(String formato) {
		this.formato = formato;
	}

	@Override
	public String getFormato() {
		return this.formato;
	}

}
