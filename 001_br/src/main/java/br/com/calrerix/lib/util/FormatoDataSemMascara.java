/*
 * The same kinds of patterns with no separators, suited to compact identifiers or fixed-width
 * fields. COM_ESPACO and SEM_ESPACO differ only by the space between date and time; HH means
 * 24-hour time.
 */
package br.com.calrerix.lib.util;

public enum FormatoDataSemMascara implements Formato {

	/**
	 * Two-digit year, as opposed to ANO_QUATRO_DIGITOS.
	 */
	ANO_DOIS_DIGITOS("yy"),
	ANO_QUATRO_DIGITOS("yyyy"),
	MES("MM"),
	DIA("dd"),
	ANO_MES("yyyyMM"),
	ANO_DIA("yyyydd"),
	ANO_MES_DIA("yyyyMMdd"),
	ANO_MES_DIA_HORARIO_COM_ESPACO("yyyyMMdd HHmmss"),
	ANO_MES_DIA_HORARIO_SEM_ESPACO("yyyyMMddHHmmss"),
	MES_ANO("MMyyyy"),
	MES_DIA("MMdd"),
	MES_DIA_ANO("MMddyyyy"),
	MES_DIA_ANO_HORARIO_COM_ESPACO("MMddyyyy HHmmss"),
	MES_DIA_ANO_HORARIO_SEM_ESPACO("MMddyyyyHHmmss"),
	DIA_ANO("ddyyyy"),
	DIA_MES("ddMM"),
	DIA_MES_ANO("ddMMyyyy"),
	DIA_MES_ANO_HORARIO_COM_ESPACO("ddMMyyyy HHmmss"),
	DIA_MES_ANO_HORARIO_SEM_ESPACO("ddMMyyyyHHmmss"),
	HORARIO("HHmmss");

	private final String formato;

	private FormatoDataSemMascara(String formato) {
		this.formato = formato;
	}

	@Override
	public String getFormato() {
		return this.formato;
	}

}
