/*
 * Message for the winning hand of a cacheta round: ten card ints, a chair position and a vira
 * value, identified by GANHADOR_RODADA_CACHETA. Each field is read and written through its own
 * getter and setter, with no checks.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class GanhadorRodadaCachetaForm extends Transmissao {

	/**
	 * Cards are ten separate fields rather than an array, and the class imposes no range on their
	 * values.
	 */
	private int carta1;
	private int carta2;
	private int carta3;
	private int carta4;
	private int carta5;
	private int carta6;
	private int carta7;
	private int carta8;
	private int carta9;
	private int carta10;
	/**
	 * Chair the winning hand refers to; it is not checked against the table size.
	 */
	private int posicaoCadeira;
	/**
	 * Stays 0 until setVira is called, as do all the other fields.
	 */
	private int vira;

	/**
	 * Assigns nothing, so all twelve ints start at 0 until the setters fill them.
	 */
	public GanhadorRodadaCachetaForm() {
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		// Only this constant separates the message from CartasRodadaCachetaForm, whose fields are
		// identical.
		return TransmissaoDadosType.GANHADOR_RODADA_CACHETA;
	}

	public int getCarta1() {
		return carta1;
	}

	public void setCarta1(int carta1) {
		this.carta1 = carta1;
	}

	public int getCarta2() {
		return carta2;
	}

	public void setCarta2(int carta2) {
		this.carta2 = carta2;
	}

	public int getCarta3() {
		return carta3;
	}

	public void setCarta3(int carta3) {
		this.carta3 = carta3;
	}

	public int getCarta4() {
		return carta4;
	}

	public void setCarta4(int carta4) {
		this.carta4 = carta4;
	}

	public int getCarta5() {
		return carta5;
	}

	public void setCarta5(int carta5) {
		this.carta5 = carta5;
	}

	public int getCarta6() {
		return carta6;
	}

	public void setCarta6(int carta6) {
		this.carta6 = carta6;
	}

	public int getCarta7() {
		return carta7;
	}

	public void setCarta7(int carta7) {
		this.carta7 = carta7;
	}

	public int getCarta8() {
		return carta8;
	}

	public void setCarta8(int carta8) {
		this.carta8 = carta8;
	}

	public int getCarta9() {
		return carta9;
	}

	public void setCarta9(int carta9) {
		this.carta9 = carta9;
	}

	public int getCarta10() {
		return carta10;
	}

	public void setCarta10(int carta10) {
		this.carta10 = carta10;
	}

	public int getPosicaoCadeira() {
		return posicaoCadeira;
	}

	public void setPosicaoCadeira(int posicaoCadeira) {
		this.posicaoCadeira = posicaoCadeira;
	}

	public int getVira() {
		return vira;
	}

	public void setVira(int vira) {
		this.vira = vira;
	}
}
