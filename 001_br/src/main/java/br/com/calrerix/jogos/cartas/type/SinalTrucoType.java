package br.com.calrerix.jogos.cartas.type;

public enum SinalTrucoType {
	
	NENHUMA, //Representa Nenhuma

	ZAP, //(AZ DE PAUS) - Andando por debaixo das cadeiras - Zap
	
	ESCORPETA, //(AZ DE COPAS) - Piscando o olho esquerdo

	ESPADA, //(AZ DE ESPADAS) - Falando enrolando a lingua

	OURINHO, //(AZ DE OUROS)  - Desenhar um ouro no ar

	TRES, // (3) - Colocando os 3 dedos para cima

	DOIS, // (2) - Colocando os 2 dedos para cima

	AZ; // (1) - Colocando o dedo para cima
	
}
