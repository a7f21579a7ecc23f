package br.com.calrerix.jogos.type;

public enum CadastroType {
	
	MANUAL,
	
	FACEBOOK;
	
	
	public String getSigla() {
		return name().substring(0, 1);
	}
	
}
