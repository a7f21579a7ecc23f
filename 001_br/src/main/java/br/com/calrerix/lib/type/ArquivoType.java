package br.com.calrerix.lib.type;

/**
 * Auxiliar. Utilizado para auxiliar a manter ContentType organizado.
 * 
 *
 */
public enum ArquivoType {
	PDF("application/pdf"), EXCEL("application/vnd.ms-excel"), TXT("text/plain");

	private String contentType;

	private ArquivoType(String ctType) {
		contentType = ctType;
	}

	public String getContentType() {
		return contentType;
	}

}
