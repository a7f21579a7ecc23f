/*
 * Maps the running machine to one of three published builds. Their short names appear in the
 * manifest and jar file names and in the signed text.
 */
package br.com.calrerix.jogos.atualizacao;

/**
 * Plataforma do jar publicado, conforme o sistema e o processador do computador.
 */
public enum Plataforma {
	
	/**
	 * macOS em processador Apple Silicon (ARM).
	 */
	MAC_ARM("mac-arm"),
	
	/**
	 * macOS em processador Intel (x64).
	 */
	MAC_INTEL("mac-intel"),
	
	/**
	 * Windows ou Linux, que compartilham o mesmo jar.
	 */
	WINDOWS_LINUX("windows-linux");
	
	
	private final String nome;
	
	
	private Plataforma(String nome) {
		this.nome = nome;
	}
	
	
	/**
	 * Traz o identificador usado nos nomes de arquivo publicados pelo servidor.
	 */
	public String getNome() {
		return this.nome;
	}
	
	
	/**
	 * Traz a plataforma do computador em execução, conforme o sistema e o processador.
	 */
	public static Plataforma detectar() {
		if (System.getProperty("os.name").startsWith("Mac"))
			return detectarMac();
		return WINDOWS_LINUX;
	}
	
	
	/**
	 * Distingue o Intel do ARM conforme a arquitetura reportada pela máquina.
	 */
	private static Plataforma detectarMac() {
		// Any Mac architecture other than aarch64, such as x86_64, gets the Intel build.
		return "aarch64".equals(System.getProperty("os.arch")) ? MAC_ARM : MAC_INTEL;
	}

}
