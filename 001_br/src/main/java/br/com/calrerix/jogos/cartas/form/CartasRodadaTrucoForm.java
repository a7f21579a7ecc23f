/*
 * Message object that carries a full card layout in one payload, marked as CARTA_RODADA_TRUCO. It
 * holds twelve card ids, three for each of four players, plus one more id in viraCartaID. The
 * class declares no constructor, so the sender creates an empty instance and fills each slot
 * through its setter. The class does not check that the ids are distinct or in range.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class CartasRodadaTrucoForm extends Transmissao{
	
	/**
	 * Fields are named jogadorNCartaMID, with N from 1 to 4 and M from 1 to 3. For example,
	 * jogador3Carta2ID is the second card of the third player. Any slot left unset reads as 0.
	 */
	private int jogador1Carta1ID;
	private int jogador1Carta2ID;
	private int jogador1Carta3ID;
	private int jogador2Carta1ID;
	private int jogador2Carta2ID;
	private int jogador2Carta3ID;
	private int jogador3Carta1ID;
	private int jogador3Carta2ID;
	private int jogador3Carta3ID;
	private int jogador4Carta1ID;
	private int jogador4Carta2ID;
	private int jogador4Carta3ID;
	/**
	 * The vira card is kept apart from the twelve player slots and has its own getter and setter.
	 */
	private int viraCartaID;
	
	/**
	 * Each getter and setter below reads or writes exactly one field and does no checks. Changing
	 * one slot never touches the others.
	 */
	public int getJogador1Carta1ID() {
		return jogador1Carta1ID;
	}
	public void setJogador1Carta1ID(int jogador1Carta1ID) {
		this.jogador1Carta1ID = jogador1Carta1ID;
	}
	public int getJogador1Carta2ID() {
		return jogador1Carta2ID;
	}
	public void setJogador1Carta2ID(int jogador1Carta2ID) {
		this.jogador1Carta2ID = jogador1Carta2ID;
	}
	public int getJogador1Carta3ID() {
		return jogador1Carta3ID;
	}
	public void setJogador1Carta3ID(int jogador1Carta3ID) {
		this.jogador1Carta3ID = jogador1Carta3ID;
	}
	public int getJogador2Carta1ID() {
		return jogador2Carta1ID;
	}
	public void setJogador2Carta1ID(int jogador2Carta1ID) {
		this.jogador2Carta1ID = jogador2Carta1ID;
	}
	public int getJogador2Carta2ID() {
		return jogador2Carta2ID;
	}
	public void setJogador2Carta2ID(int jogador2Carta2ID) {
		this.jogador2Carta2ID = jogador2Carta2ID;
	}
	public int getJogador2Carta3ID() {
		return jogador2Carta3ID;
	}
	public void setJogador2Carta3ID(int jogador2Carta3ID) {
		this.jogador2Carta3ID = jogador2Carta3ID;
	}
	public int getJogador3Carta1ID() {
		return jogador3Carta1ID;
	}
	public void setJogador3Carta1ID(int jogador3Carta1ID) {
		this.jogador3Carta1ID = jogador3Carta1ID;
	}
	public int getJogador3Carta2ID() {
		return jogador3Carta2ID;
	}
	public void setJogador3Carta2ID(int jogador3Carta2ID) {
		this.jogador3Carta2ID = jogador3Carta2ID;
	}
	public int getJogador3Carta3ID() {
		return jogador3Carta3ID;
	}
	public void setJogador3Carta3ID(int jogador3Carta3ID) {
		this.jogador3Carta3ID = jogador3Carta3ID;
	}
	public int getJogador4Carta1ID() {
		return jogador4Carta1ID;
	}
	public void setJogador4Carta1ID(int jogador4Carta1ID) {
		this.jogador4Carta1ID = jogador4Carta1ID;
	}
	public int getJogador4Carta2ID() {
		return jogador4Carta2ID;
	}
	public void setJogador4Carta2ID(int jogador4Carta2ID) {
		this.jogador4Carta2ID = jogador4Carta2ID;
	}
	public int getJogador4Carta3ID() {
		return jogador4Carta3ID;
	}
	public void setJogador4Carta3ID(int jogador4Carta3ID) {
		this.jogador4Carta3ID = jogador4Carta3ID;
	}
	public int getViraCartaID() {
		return viraCartaID;
	}
	public void setViraCartaID(int viraCartaID) {
		this.viraCartaID = viraCartaID;
	}
	/**
	 * This tag is the same for every instance, so the receiver cannot tell a partly filled layout
	 * from a full one by the tag alone.
	 */
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.CARTA_RODADA_TRUCO;
	}
}
